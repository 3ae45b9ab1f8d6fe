/*
 * Empty base class whose only role is to make its subclasses Serializable.
 */
package com.cyvolio.video.common.modle;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
