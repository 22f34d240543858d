package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dokaiguan (open or close the kitchen).
 */
public class KaiGuanBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;

}
