/*
 * Supplies fixed sample parking data for screens and keeps a few in-memory lists that the app
 * appends to at run time. Most getters build a fresh list of hard-coded beans on every call, so
 * changes a caller makes to those lists are not kept. Hire, rent and lease records live in static
 * lists: add methods append and return the live list, and the matching getters hand back that same
 * list, or null when CheckUtils.isNotEmpty rejects it. Nearby points of interest must be passed to
 * setPoiItems first, because getSubscribePiles and getShareParkCars only produce entries once that
 * stored copy passes the same check.
 */
package com.welrania.qt.berth.data;

import com.amap.api.services.core.PoiItem;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.temp.ClubCardBean;
import com.welrania.qt.mvp.temp.FormsBean;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.temp.SelectItemBeam;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.temp.StopCarRecordBean;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.temp.TicketBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All state is static and shared by every caller in the process.
 */
public class ParkingMockData {
    /**
     * Public and mutable, so outside code can read or change it directly. addSubscribePile appends
     * here, while getPileSubscriptions builds its own separate list and does not read this field.
     */
    public static List<SubscribePilesBean> subscribePiles = new ArrayList<>();
    /**
     * Null until setPoiItems is called. After that it holds a private copy, which getShareParkCars
     * shuffles in place.
     */
    private static List<PoiItem> poiItems; //所有周围停车场
    /**
     * Starts as an empty list. addHireRecord swaps in a new list when it finds this one empty, and
     * getHireRecords returns this exact object, so callers share it and can change it.
     */
    private static List<HireRecordBean> hireRecords = new ArrayList<>();
    /**
     * Same store-and-return pattern as hireRecords, driven by addRentRecord and getRentRecords.
     */
    private static List<HireRecordBean> rentRecords = new ArrayList<>();
    /**
     * Same store-and-return pattern as hireRecords, driven by addLeaseRecord and getLeaseRecords.
     */
    private static List<HireRecordBean> leaseRecords = new ArrayList<>();

    /**
     * Copies the given items into a new list, so later changes to the caller's list do not reach
     * this store. Each call discards the previous copy, and a null argument makes addAll throw
     * NullPointerException.
     */
    public static void setPoiItems(List<PoiItem> poiItems) {
        ParkingMockData.poiItems = new ArrayList<>();
        ParkingMockData.poiItems.addAll(poiItems);
    }

    /**
     * Returns the live stored list rather than a copy, or null when CheckUtils.isNotEmpty rejects
     * it, so callers need a null check before iterating.
     */
    public static List<HireRecordBean> getHireRecords() {
        if (CheckUtils.isNotEmpty(hireRecords)) {
            return hireRecords;
        } else {
            return null;
        }
    }

    /**
     * Appends and returns the live list. When the current list is judged empty, a new ArrayList
     * replaces it before the add, so the returned object can differ from one fetched earlier.
     * Later adds go into that same new list. Duplicates are not checked.
     */
    public static List<HireRecordBean> addHireRecord(HireRecordBean hireRecord) {
        if (CheckUtils.isNotEmpty(hireRecords)) {
            hireRecords.add(hireRecord);
        } else {
            hireRecords = new ArrayList<>();
            hireRecords.add(hireRecord);
        }
        return hireRecords;
    }

    public static List<SubscribeBerthBean> getSubscribeBerths() {
        // Three fixed entries with ids 0, 1 and 2. Coordinates are not constructor arguments, so
        // each entry gets them through setLatitude and setLongitude after construction.
        List<SubscribeBerthBean> subscribeBerths = new ArrayList<>();
        SubscribeBerthBean ssc1 = new SubscribeBerthBean(0, "南金鹰购物中心地下停车场", "盐都区解放南路268号", "2.4km", "5", "10",
                "4", "4", "半小时内免费，5元/2小时内，超过2小时加收1元/小时，不足1小时按1小时收费。过夜车辆(02:00-07:00在场)每晚按15元/车收费，其余停放时间另算。", "7:00", "13:00",
                "0515-80896699");
        ssc1.setLatitude("33.340384");
        ssc1.setLongitude("120.163579");
        subscribeBerths.add(ssc1);
        SubscribeBerthBean ssc2 = new SubscribeBerthBean(1, "北金鹰购物中心地下停车场", "亭湖区建军中路169号", "3.6km", "3", "4",
                "4", "10", "半小时内免费，5元/2小时内，超过2小时加收1元/小时，不足1小时按1小时收费。过夜车辆(02:00-07:00在场)每晚按15元/车收费，其余停放时间另算。", "7:00", "13:00",
                "0515-83078899");
        ssc2.setLatitude("33.38087");
        ssc2.setLongitude("120.129547");
        subscribeBerths.add(ssc2);
        SubscribeBerthBean ssc3 = new SubscribeBerthBean(2, "宝龙城市广场地下停车场", "亭湖区人民中路9号", "2.4km", "10", "25",
                "5", "10", "半小时内免费，8小时内停车收费5元/次；出示横店观影票可免费停车3小时;永辉超市购物满38元可免费停车2小时。", "7:00", "13:00",
                "0515-88161111");
        ssc3.setLatitude("33.361911");
        ssc3.setLongitude("120.152528");
        subscribeBerths.add(ssc3);
        return subscribeBerths;
    }

    public static List<ClubCardBean> getClubCards() {
        List<ClubCardBean> clubCards = new ArrayList<>();
        ClubCardBean clubCard = new ClubCardBean("永泰国际停车场", "0", "1111", "2222", "", "苏12345", true,
                "用于盐都区 亭湖区永泰国际停车场", "100");
        clubCards.add(clubCard);
        ClubCardBean clubCard2 = new ClubCardBean("澳美大厦停车场", "2", "11111", "2222", "2018-01-10 10:10",
                "苏12345", true, "用于盐都区 亭湖区澳美大厦停车场", "280");
        clubCards.add(clubCard2);
        ClubCardBean clubCard3 = new ClubCardBean("新美停车场", "1", "11111", "2222", "", "苏12345", false,
                "用于盐都区 亭湖区新美停车场", "80");
        clubCards.add(clubCard3);
        return clubCards;
    }

    /**
     * Uses the constructor overload that takes two booleans instead of a description string. Of
     * the four cards, only the second has both flags true, and only the fourth has the first flag
     * false.
     */
    public static List<ClubCardBean> getClubCardDetails() {
        List<ClubCardBean> clubCards = new ArrayList<>();
        ClubCardBean clubCard = new ClubCardBean("永泰国际停车场", "0", "11111", "2222", "", "苏12345",
                true, false, "150");
        clubCards.add(clubCard);
        ClubCardBean clubCard2 = new ClubCardBean("财富港停车场", "2", "11111", "2222", "2018-01-10 10:10",
                "苏12345", true, true, "100");
        clubCards.add(clubCard2);
        ClubCardBean clubCard3 = new ClubCardBean("通安停车场", "1", "11111", "2222", "", "苏12345", true,
                false, "200");
        clubCards.add(clubCard3);
        ClubCardBean clubCard4 = new ClubCardBean("金城广场停车场", "1", "11111", "2222", "", "苏12345", false,
                false, "300");
        clubCards.add(clubCard4);

        return clubCards;
    }

    /**
     * Same contract as getHireRecords: returns the live lease list, or null when it is judged
     * empty.
     */
    public static List<HireRecordBean> getLeaseRecords() {
        if (CheckUtils.isNotEmpty(leaseRecords)) {
            return leaseRecords;
        } else {
            return null;
        }
    }


    /**
     * The four date strings are not in chronological order, so a caller that needs sorted forms
     * must sort them itself.
     */
    public static List<FormsBean> getForms() {
        List<FormsBean> forms = new ArrayList<>();
        FormsBean formsBean1 = new FormsBean("0", "12", "2018-1-10 10:30");
        forms.add(formsBean1);
        FormsBean formsBean2 = new FormsBean("1", "13", "2018-1-01 10:50");
        forms.add(formsBean2);
        FormsBean formsBean3 = new FormsBean("2", "15", "2018-1-14 11:30");
        forms.add(formsBean3);
        FormsBean formsBean4 = new FormsBean("1", "11", "2018-1-08 13:10");
        forms.add(formsBean4);
        return forms;
    }

    /**
     * Builds fresh search samples that are independent of the stored hireRecords list, so records
     * added through addHireRecord never change what this returns.
     */
    public static List<HireRecordBean> getHireRecordSamples() {
        List<HireRecordBean> searchRecords = new ArrayList<>();
        HireRecordBean record1 = new HireRecordBean("金鹰购物中心地下停车场", "1055", "13800000001", "月租", "2017-9-14",
                "2018-2-22", "40", "20", "0");
        searchRecords.add(record1);
        HireRecordBean record2 = new HireRecordBean("澳美大厦停车场", "1057", "13800000002", "周租", "2017-12-14",
                "2018-10-26", "80", "200", "1");
        searchRecords.add(record2);
        HireRecordBean record3 = new HireRecordBean("金城大厦停车场", "1055", "13800000001", "日租", "2017-9-10",
                "2018-5-12", "100", "8", "2");
        searchRecords.add(record3);
        HireRecordBean record4 = new HireRecordBean("蓝调北苑地下停车场", "1055", "13800000003", "月租", "2017-9-14",
                "2018-10-22", "30", "50", "0");
        searchRecords.add(record4);
        return searchRecords;
    }

    /**
     * Four sample berths. The same titles, counts and coordinates appear in the same order in
     * populatePile, so index i here matches pile i there. For example, index 0 has 10 of 20 empty
     * at 33.346085, 120.167694.
     */
    public static List<BerthDto> getBerthDtos() {
        List<BerthDto> berthDtos = new ArrayList<>();
        BerthDto bd1 = new BerthDto();
        bd1.setName("科技馆");
        bd1.setBerthEmptyNum("10");
        bd1.setBerthTotalNum("20");
        bd1.setLat("33.346085");
        bd1.setLng("120.167694");
        berthDtos.add(bd1);
        BerthDto bd2 = new BerthDto();
        bd2.setName("高新技术创业园");
        bd2.setBerthEmptyNum("5");
        bd2.setBerthTotalNum("35");
        bd2.setLat("33.363731");
        bd2.setLng("120.182536");
        berthDtos.add(bd2);
        BerthDto bd3 = new BerthDto();
        bd3.setName("盐城国际软件园");
        bd3.setBerthEmptyNum("4");
        bd3.setBerthTotalNum("30");
        bd3.setLat("33.375408");
        bd3.setLng("120.213231");
        berthDtos.add(bd3);
        BerthDto bd4 = new BerthDto();
        bd4.setName("凤凰花园");
        bd4.setBerthEmptyNum("6");
        bd4.setBerthTotalNum("20");
        bd4.setLat("33.332124");
        bd4.setLng("120.049502");
        berthDtos.add(bd4);
        return berthDtos;
    }

    public static List<SubscribePilesBean> getSubscribePiles() {
        List<SubscribePilesBean> piles = new ArrayList<>();

        // The point-of-interest list only gates the output: its contents are never read here, so
        // any list that passes the check yields the same four piles.
        if (CheckUtils.isNotEmpty(poiItems)) {
            // Runs indexes 0 to 3, the only values populatePile fills in. The pricing, opening and
            // operator text below is then set identically on each pile.
            for (int i = 0; i < 4; i++) {
                SubscribePilesBean spb1 = new SubscribePilesBean();
                populatePile(spb1, i);
                spb1.setOpenTime("周一至周日");
                spb1.setStopPrice("5元每小时 30元封顶");
                spb1.setChagerPrice("快充8元/小时 慢充6元每小时");
                spb1.setServicePrice("5");
                spb1.setPrice("5元");
                spb1.setShop("示范泊车运营集团");
               piles.add(spb1);
            }
        }


        return piles;
    }

    /**
     * Fills the location-specific fields for index 0 to 3. Any other index leaves the bean
     * unchanged and raises no error. Fast and slow counts are set to the same values at each
     * location.
     */
    public static void populatePile(SubscribePilesBean sspb, int i) {
        if (i == 0) {
            sspb.setTitle("科技馆");
            sspb.setAddress("人民南路7号科技馆正门西侧停车场");
            sspb.setFastEmptyNum("10");
            sspb.setFastEmptyTotalNum("20");
            sspb.setSlowEmptyNum("10");
            sspb.setSlowEmptyTotalNum("20");
            sspb.setPhone("40066992552");
            sspb.setLatitude("33.346085");
            sspb.setLongitude("120.167694");
        } else if (i == 1) {
            sspb.setTitle("高新技术创业园");
            sspb.setAddress("世纪大道及文港路交界处院内西侧停车场");
            sspb.setFastEmptyNum("5");
            sspb.setFastEmptyTotalNum("35");
            sspb.setSlowEmptyNum("5");
            sspb.setSlowEmptyTotalNum("35");
            sspb.setPhone("40066996683");
            sspb.setLatitude("33.363731");
            sspb.setLongitude("120.182536");
        } else if (i == 2) {
            sspb.setTitle("盐城国际软件园");
            sspb.setAddress("希望大道5号南侧停车场");
            sspb.setFastEmptyNum("4");
            sspb.setFastEmptyTotalNum("30");
            sspb.setSlowEmptyNum("4");
            sspb.setSlowEmptyTotalNum("30");
            sspb.setPhone("40066998884");
            sspb.setLatitude("33.375408");
            sspb.setLongitude("120.213231");
        } else if (i == 3) {
            sspb.setTitle("凤凰花园");
            sspb.setAddress("高新区凤凰南路与青年路交界处");
            sspb.setFastEmptyNum("6");
            sspb.setFastEmptyTotalNum("20");
            sspb.setSlowEmptyNum("6");
            sspb.setSlowEmptyTotalNum("20");
            sspb.setPhone("4006699257");
            sspb.setLatitude("33.332124");
            sspb.setLongitude("120.049502");

        }
    }

    /**
     * Same contract as getHireRecords, applied to the rent list.
     */
    public static List<HireRecordBean> getRentRecords() {
        if (CheckUtils.isNotEmpty(rentRecords)) {
            return rentRecords;
        } else {
            return null;
        }
    }

    public static List<ShareParkCarBean> getShareParkCars() {
        List<ShareParkCarBean> parks = new ArrayList<>();
        if (CheckUtils.isNotEmpty(poiItems)) {
            // Shuffles the stored list itself, not a copy. Every call therefore changes its order
            // and, with more than ten items, picks a different sample.
            Collections.shuffle(poiItems);
            // at most 10 random nearby parking lots
            for (int i = 0; i < Math.min(10, poiItems.size()); i++) {
                // With 25 stored items the loop builds 10 beans from the first ten shuffled
                // entries; with 3 items it builds 3.
                ShareParkCarBean p1 = new ShareParkCarBean();
                p1.setTitle(poiItems.get(i).getTitle());
                p1.setAddress(poiItems.get(i).getSnippet());
                // Appending an empty string turns the numeric distance into its decimal text. The
                // hours and prices that follow are the same fixed values for every entry.
                p1.setDistance(poiItems.get(i).getDistance() + "");
                p1.setStartTime("8:00");
                p1.setEndTime("18:00");
                p1.setMouthPrice("150");
                p1.setWeekPrice("50");
                p1.setDayPrice("15");
                parks.add(p1);
            }
        }

        return parks;
    }

    /**
     * Four sample records. Only the second has the boolean set to false, and the first and fourth
     * are identical in every argument.
     */
    public static List<StopCarRecordBean> getStopCarRecords() {
        List<StopCarRecordBean> stopCarRecords = new ArrayList<>();
        StopCarRecordBean stopCarRecord = new StopCarRecordBean("永泰国际广场停车场", true, "苏J15201", "44444", "4元", "人民路和健康路交汇处", "用户自己取消", "201111");
        stopCarRecords.add(stopCarRecord);
        StopCarRecordBean stopCarRecord1 = new StopCarRecordBean("金城广场停车场", false, "苏J15201", "44444", "4元", "人民路和健康路交汇处", "用户自己取消", "201111");
        stopCarRecords.add(stopCarRecord1);
        StopCarRecordBean stopCarRecord3 = new StopCarRecordBean("奥美国际国际大厦停车场", true, "苏J15201", "44444", "4元", "人民路和健康路交汇处", "用户自己取消", "201111");
        stopCarRecords.add(stopCarRecord3);
        StopCarRecordBean stopCarRecord4 = new StopCarRecordBean("永泰国际广场停车场", true, "苏J15201", "44444", "4元", "人民路和健康路交汇处", "用户自己取消", "201111");
        stopCarRecords.add(stopCarRecord4);
        return stopCarRecords;
    }

    /**
     * Appends to the shared public list without checking for null or duplicates.
     */
    public static void addSubscribePile(SubscribePilesBean subscribePilesBean) {
        subscribePiles.add(subscribePilesBean);
    }

    /**
     * Builds six fresh sample subscriptions each call. Two of them share the same title and
     * address and differ only in their date and final value.
     */
    public static List<SubscribePilesBean> getPileSubscriptions() {
        List<SubscribePilesBean> pileSubscriptions = new ArrayList<>();
        SubscribePilesBean spb1 = new SubscribePilesBean("澳美大厦停车场", "亭湖区澳美大厦旗下所有停车场", "2018-2-4", "10");
        pileSubscriptions.add(spb1);
        SubscribePilesBean spb2 = new SubscribePilesBean("蓝调北苑地下停车场", "盐都区蓝调北苑地下停车场", "2018-2-1", "18");
        pileSubscriptions.add(spb2);
        SubscribePilesBean spb3 = new SubscribePilesBean("金城广场停车场", "亭湖区大兴路和紫霞路交汇处", "2017-12-15", "13");
        pileSubscriptions.add(spb3);
        SubscribePilesBean spb4 = new SubscribePilesBean("永泰国际停车场", "亭湖区永泰国际停车场", "2017-12-4", "8");
        pileSubscriptions.add(spb4);
        SubscribePilesBean spb5 = new SubscribePilesBean("财富港停车场", "财富港停车场", "2017-11-5", "13");
        pileSubscriptions.add(spb5);
        SubscribePilesBean spb6 = new SubscribePilesBean("金城广场停车场", "亭湖区大兴路和紫霞路交汇处", "2017-11-4", "8");
        pileSubscriptions.add(spb6);
        return pileSubscriptions;
    }

    /**
     * Three sample tickets, all built with the same boolean pattern of true, false, false.
     */
    public static List<TicketBean> getTickets() {
        List<TicketBean> tickets = new ArrayList<>();
        TicketBean t1 = new TicketBean("永泰国际停车场", "2017-11-20", true, "免费停车一次", "用于盐都区 亭湖区永泰国际旗下所有停车场",
                false, false);
        tickets.add(t1);
        TicketBean t2 = new TicketBean("金城大厦停车场", "2017-12-30", true, "两小时体验券", "用于盐都区 亭湖区金城大厦旗下所有停车场",
                false, false);
        tickets.add(t2);
        TicketBean t3 = new TicketBean("澳美大厦停车场", "2017-12-20", true, "免费停车一次", "用于盐都区 亭湖区澳美大厦旗下所有停车场",
                false, false);
        tickets.add(t3);
        return tickets;
    }

    /**
     * Same append-and-replace rule as addHireRecord, applied to the rent list. The returned object
     * is the one getRentRecords later hands out.
     */
    public static List<HireRecordBean> addRentRecord(HireRecordBean hireRecordBean) {
        if (CheckUtils.isNotEmpty(rentRecords)) {
            rentRecords.add(hireRecordBean);
        } else {
            rentRecords = new ArrayList<>();
            rentRecords.add(hireRecordBean);
        }
        return rentRecords;
    }

    /**
     * Builds a fresh list of three sample berths each call. The weekday argument is a single
     * slash-separated string of day names, not a list.
     */
    public static List<BerthManageBean> getBerthManageBeans() {
        List<BerthManageBean> berthManages = new ArrayList<>();
        BerthManageBean berth1 = new BerthManageBean("永泰国际广场停车场", "2018-1-15", "3", "500",
                "人民路和健康路交汇处", "1055", "7:00", "20:30", "周一/周二/周四",
                "200", "50", "10", "0");
        berthManages.add(berth1);
        BerthManageBean berth2 = new BerthManageBean("澳美大厦停车场", "2017-12-1", "3.6km", "3",
                "盐都区沿海路102号", "1056", "8:30", "23:00", "周一/周二/周五",
                "240", "50", "15", "2");
        berthManages.add(berth2);
        BerthManageBean berth3 = new BerthManageBean("蓝调北苑地下停车场", "2018-1-10", "2.4km", "10",
                "亭湖区盐星路7号", "1057", "10:00", "23:00", "周一/周二/周六/周天",
                "260", "50", "8", "2");
        berthManages.add(berth3);
        return berthManages;
    }

    /**
     * Unlike every other method here it is not static, so it needs a ParkingMockData instance.
     * Values run from 1 for Monday to 7 for Sunday, in that order.
     */
    public List<SelectItemBeam> getWeekDays() {
        List<SelectItemBeam> weekDays = new ArrayList<>();
        weekDays.add(new SelectItemBeam("周一", 1));
        weekDays.add(new SelectItemBeam("周二", 2));
        weekDays.add(new SelectItemBeam("周三", 3));
        weekDays.add(new SelectItemBeam("周四", 4));
        weekDays.add(new SelectItemBeam("周五", 5));
        weekDays.add(new SelectItemBeam("周六", 6));
        weekDays.add(new SelectItemBeam("周天", 7));
        return weekDays;
    }

    /**
     * Same append-and-replace rule as addHireRecord, applied to the lease list. The returned
     * object is the one getLeaseRecords later hands out.
     */
    public static List<HireRecordBean> addLeaseRecord(HireRecordBean hireRecordBean) {
        if (CheckUtils.isNotEmpty(leaseRecords)) {
            leaseRecords.add(hireRecordBean);
        } else {
            leaseRecords = new ArrayList<>();
            leaseRecords.add(hireRecordBean);
        }
        return leaseRecords;
    }
}
