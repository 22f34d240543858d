package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of doregister and dotijiaoshenqing.
 */
public class RegisterBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;

}
