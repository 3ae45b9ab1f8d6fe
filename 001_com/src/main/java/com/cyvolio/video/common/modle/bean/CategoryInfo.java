/*
 * Empty bean with no fields; it gets only Serializable from BaseBean.
 */
package com.cyvolio.video.common.modle.bean;

import com.cyvolio.video.common.modle.BaseBean;

public class CategoryInfo extends BaseBean {

}
