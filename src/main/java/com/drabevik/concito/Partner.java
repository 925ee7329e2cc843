/*
 * Plain data holder for one partner card: a display name, a logo resource id, a link, a flag
 * marking the link as a Facebook page, and an optional page name.
 */
package com.drabevik.concito;

public class Partner {

    private String partnerName;
    /**
     * Drawable or mipmap resource id that the adapter passes to setImageResource.
     */
    private int partnerLogo;
    private String link;
    private boolean facebook;
    /**
     * Not set by the constructor, so it stays null unless setPageName is called.
     */
    private String pageName;

    public Partner(String partnerName, int partnerLogo, String link, boolean facebook) {
        this.partnerName = partnerName;
        this.partnerLogo = partnerLogo;
        this.link = link;
        this.facebook = facebook;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getLink() {
        return link;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean getFacebook() {
        return facebook;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerLogo(int partnerLogo) {
        this.partnerLogo = partnerLogo;
    }

    public int getPartnerLogo() {
        return partnerLogo;
    }
}
