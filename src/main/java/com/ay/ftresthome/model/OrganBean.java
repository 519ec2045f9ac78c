/*
 * Groups map data into an outer bean with a name, a count held as text, a coordinate pair and a
 * list of nested Organ entries. Each Organ carries its own coordinates, a name and two
 * identifiers. Only Organ is Parcelable, so single entries can go into an Android Bundle or Intent
 * while the outer bean cannot.
 */
package com.ay.ftresthome.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrganBean {
    public String name;
    public String count;
    public double lat;
    public double lng;
    /**
     * Stays null until assigned, so callers must check before iterating.
     */
    public ArrayList<OrganBean.Organ> orgList;

    public static class Organ implements Parcelable {
        public double lat;
        public double lng;
        public String serviceOrgName;
        public String orgId;
        public String institutionTypeDictId;
        public static final Creator<OrganBean.Organ> CREATOR = new Creator<OrganBean.Organ>() {
            public OrganBean.Organ createFromParcel(Parcel source) {
                return new OrganBean.Organ(source);
            }

            public OrganBean.Organ[] newArray(int size) {
                return new OrganBean.Organ[size];
            }
        };

        /**
         * Reads fields in exactly the order writeToParcel writes them. Reordering either side
         * without the other shifts every value; for example, lat would receive lng's double.
         */
        protected Organ(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
            this.serviceOrgName = in.readString();
            this.orgId = in.readString();
            this.institutionTypeDictId = in.readString();
        }

        public Organ() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
            dest.writeString(this.serviceOrgName);
            dest.writeString(this.orgId);
            dest.writeString(this.institutionTypeDictId);
        }
    }
}
