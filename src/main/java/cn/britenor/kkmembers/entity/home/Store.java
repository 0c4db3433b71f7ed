/*
 * Getters for a store listing's display fields; every implementation must also be Serializable.
 */
package cn.britenor.kkmembers.entity.home;

import java.io.Serializable;

public interface Store extends Serializable {

    int getId();

    String getName();

    String getCover();

    String getAddress();

    double getDistance();

    String getLabel();

    String getCoupon();

    int getScore();
}
