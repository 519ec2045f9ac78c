/*
 * Converts feedback percentages into half-star ratings, and builds OrgWithPrice entries by joining
 * an organisation to a price list and a monthly task list on its id.
 */
package com.ay.ftresthome.utils;

import com.ay.ftresthome.model.OrgTask;
import com.ay.ftresthome.model.OrgWithPrice;
import com.ay.ftresthome.model.Organization;
import com.ay.ftresthome.model.Price;

import java.util.List;

/**
 * 机构评分, 及带价格和月销量的机构
 */
public class OrgUtil {
    /**
     * 好评率(0-100)折算为星级(0-5颗, 半星为单位)
     */
    public static float getStarCount(float percent) {
        // The input is clamped to 0 to 100 and then divided by 20, so 100 gives 5 stars and
        // negative input gives 0.
        float stars = Math.max(0, Math.min(100, percent)) / 20;
        // Doubling, rounding and halving snaps to the nearest half. For example, 87 becomes 4.35,
        // doubled 8.7 rounds to 9, and that gives 4.5 stars.
        return Math.round(stars * 2) / 2f;
    }

    /**
     * 机构及其价格、月销量(按机构ID从价格表和任务统计中取)
     */
    public static OrgWithPrice toOrgWithPrice(Organization org, List<Price> prices, List<OrgTask> tasks) {
        OrgWithPrice orgWithPrice = new OrgWithPrice();
        orgWithPrice.setServiceOrgId(org.getServiceOrgId());
        orgWithPrice.setServiceOrgName(org.getServiceOrgName());
        orgWithPrice.setFeedback(org.getFeedbackRate() != null ? org.getFeedbackRate() : "0");
        // The feedback text is read as a fraction and scaled to a percentage. Text that is not a
        // float makes parseFloat throw NumberFormatException.
        orgWithPrice.setRating(getStarCount(Float.parseFloat(orgWithPrice.getFeedback()) * 100));
        orgWithPrice.setServiceOrgAddress(org.getAddress());
        orgWithPrice.setLat(org.getLat());
        orgWithPrice.setLng(org.getLng());
        orgWithPrice.setLinkMan(org.getLinkMan());
        orgWithPrice.setServiceOrgLevel(org.getGradeDictId());
        orgWithPrice.setMobile(org.getPhone());
        orgWithPrice.setServiceTypes(org.getServiceProjectName());
        for (Price p : prices) {
            // When several prices share the id, the last one in the list wins, because the loop
            // keeps overwriting.
            if (p.getServiceOrgId() == org.getServiceOrgId()) {
                orgWithPrice.setPrice(p);
            }
        }
        for (OrgTask task : tasks) {
            // Likewise, the last matching task's count wins. With no match, monthSale stays 0.
            if (task.getId() == org.getServiceOrgId()) {
                orgWithPrice.setMonthSale(task.getCount());
            }
        }
        return orgWithPrice;
    }
}
