package com.telsanor.shelln.coren;

/**
 * One request to show the placement m_adInfo.
 */
public class ShowInfos {
    /**
     * Null until set. TestHost.show sets it to the given placement.
     */
    public AdInfos m_adInfo = null;
    public int m_ed = 0;
}
