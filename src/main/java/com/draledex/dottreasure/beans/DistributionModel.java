/*
 * Holds four promotion amounts and commission ratios as strings, each starting as an empty string
 * rather than null.
 */
package com.draledex.dottreasure.beans;

public class DistributionModel {
    
    //推广优惠券金额bargain_amount
    public String bargain_amount = "";
    //佣金总额brokerage_amount
    public String brokerage_amount = "";
    //抽成比例brokerage_ratio
    public String brokerage_ratio = "";
    //商品/个人抽成比例brokerage_ratio_commodity
    public String brokerage_ratio_commodity = "";
}
