/*
 * Adds no field; the answer is carried only by what StatusBean holds.
 */
package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dobianjigerenchufang.
 */
public class EditBianjiBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;

}
