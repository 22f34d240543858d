package com.minelio.finefood.activity;

/**
 * Writes the kitchen story during the application, the same way as StoryKitchenAty, but starts
 * blank: there is no stored story yet.
 */
public class RegisterStoryKitchenAty extends StoryKitchenAty {

	@Override
	protected void getIntentData() {
	}
}
