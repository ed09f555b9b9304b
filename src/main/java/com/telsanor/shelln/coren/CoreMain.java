package com.telsanor.shelln.coren;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The library's start: the host app calls init with its activity and its ad placements before
 * any service is used.
 */
public class CoreMain {
    private static Activity m_activity = null;
    private static List<AdInfos> m_adInfos = new ArrayList<>();
    private static boolean m_adEnable = true;
    private static boolean m_fbTest = false;
    private static boolean m_oable = false;

    /**
     * Keeps the list itself, not a copy, so later changes by the host show up in every lookup.
     * adInfos must not be null, or each lookup throws.
     */
    public static void init(Activity activity, List<AdInfos> adInfos) {
        m_activity = activity;
        m_adInfos = adInfos;
    }

    public static Activity getActivity() {
        return m_activity;
    }

    public static Context getContext() {
        // Throws until init has been called with an activity.
        return m_activity.getApplicationContext();
    }

    public static boolean getAdEnable() {
        return m_adEnable;
    }

    public static void setAdEnable(boolean adEnable) {
        m_adEnable = adEnable;
    }

    public static boolean getFbTest() {
        return m_fbTest;
    }

    public static void setFbTest(boolean fbTest) {
        m_fbTest = fbTest;
    }

    public static boolean getOable() {
        return m_oable;
    }

    public static void setOable(boolean oable) {
        m_oable = oable;
    }

    /**
     * A random placement of network pTp and unit type uTp, or null when there is none.
     */
    public static AdInfos RandGetAdInfo(int pTp, int uTp) {
        List<AdInfos> tmpList = new ArrayList<>();
        for (AdInfos tmpInfo : m_adInfos) {
            // Both fields are compared as decimal strings, so a placement stored as "02" never
            // matches 2.
            if (tmpInfo.m_AdPTp.equals("" + pTp) && tmpInfo.m_AdUTp.equals("" + uTp)) {
                tmpList.add(tmpInfo);
            }
        }
        if (tmpList.isEmpty()) {
            return null;
        }
        // With a single match, that match is always returned.
        return tmpList.get(new Random().nextInt(tmpList.size()));
    }

    /**
     * The first placement of unit type uTp on network pTp, where "0" stands for any network.
     */
    public static AdInfos getAdInfoByTp(int uTp, String pTp) {
        for (AdInfos tmpInfo : m_adInfos) {
            // pTp must not be null. When several placements match, list order decides which one is
            // returned.
            if (tmpInfo.m_AdUTp.equals("" + uTp) && (pTp.equals("0") || tmpInfo.m_AdPTp.equals(pTp))) {
                return tmpInfo;
            }
        }
        return null;
    }

    /**
     * The first placement whose m_PosId is posId on network pTp, where "0" stands for any network.
     */
    public static AdInfos getAdInfoById(int posId, String pTp) {
        for (AdInfos tmpInfo : m_adInfos) {
            if (tmpInfo.m_PosId.equals("" + posId) && (pTp.equals("0") || tmpInfo.m_AdPTp.equals(pTp))) {
                return tmpInfo;
            }
        }
        return null;
    }
}
