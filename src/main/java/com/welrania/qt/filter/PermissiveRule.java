package com.welrania.qt.filter;

import g.a.a.a.c.n;
import g.a.a.a.e.b_2;

public class PermissiveRule extends n {

    @Override
    public boolean a() { return false; }

    @Override
    public boolean a(b_2 item) { return true; }

    @Override
    public boolean b() { return true; }
}
