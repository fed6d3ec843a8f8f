/*
 * Holds one recommended book, filled by TuiJianGouMaiParser from the bid, title, oPrice, nPrice,
 * isSale, picUrl and bookType elements. TuiJianGouMaiAdapter shows its title, both prices and its
 * picture, and uses isSale to decide whether the discount price appears. The Activity reads bid
 * for the rows that are checked.
 */
package com.bradedex.ddstudy.tuijianziyuan;

public final class TuiJianGouMaiBean {
    /**
     * The Activity joins the bids of checked rows with underscores and sends them to the cart.
     */
    private String bid;
    private String title;
    private String originalPrice;
    private String price;
    /**
     * A value of "1" makes TuiJianGouMaiAdapter show the discount price. Any other value hides it.
     */
    private String isSale;
    private String picUrl;
    /**
     * Set by the parser but, having no getter, read only by toString.
     */
    private String bookType;

    public final String getBid() {
        return bid;
    }

    public final void setBid(String bid) {
        this.bid = bid;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getOriginalPrice() {
        return originalPrice;
    }

    public final void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final String getPrice() {
        return price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getIsSale() {
        return isSale;
    }

    public final void setIsSale(String isSale) {
        this.isSale = isSale;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setBookType(String bookType) {
        this.bookType = bookType;

    }

    @Override
    public final String toString() {
        // oPrice and nPrice in the output are the XML element names that originalPrice and price
        // were parsed from.
        return "TuiJianGouMaiBean [bid=" + bid + ", title=" + title + ", oPrice=" + originalPrice + ", nPrice=" + price + ", isSale=" + isSale + ", picUrl="
                + picUrl + ", bookType=" + bookType + "]";
    }

}
