package com.telsanor.shelln.coren;

/**
 * One ad placement: m_AdPTp is the network ("1" Facebook, "2" AdMob), m_AdUTp the unit type and
 * m_AdPara the network's placement id.
 */
public class AdInfos {
    public String m_PosId = "";
    public String m_AdPTp = "";
    public String m_AdUTp = "";
    public String m_AdPara = "";
    public int sizeTp = 0;

    public AdInfos() {
    }

    /**
     * Copies every field one by one, so later changes to the copy leave info unchanged. info must
     * not be null.
     */
    public AdInfos(AdInfos info) {
        m_PosId = info.m_PosId;
        m_AdPTp = info.m_AdPTp;
        m_AdUTp = info.m_AdUTp;
        m_AdPara = info.m_AdPara;
        sizeTp = info.sizeTp;
    }
}
