package com.minelio.finefood.bean;

import java.io.Serializable;

/**
 * Answer of dozhutitle: the cook's kitchen record, or status 501 when there is none.
 */
public class KitchenBean extends StatusBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private KitchenCook result;

	public KitchenCook getResult() {
		return result;
	}

	public void setResult(KitchenCook result) {
		this.result = result;
	}
}
