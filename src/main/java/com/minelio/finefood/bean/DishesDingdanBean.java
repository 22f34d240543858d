package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of a change (confirm, cancel, on or off sale, save).
 */
public class DishesDingdanBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;

}
