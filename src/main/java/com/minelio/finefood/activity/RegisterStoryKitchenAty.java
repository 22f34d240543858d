package com.minelio.finefood.activity;

/**
 * Writes the kitchen story during the application, the same way as StoryKitchenAty.
 */
public class RegisterStoryKitchenAty extends StoryKitchenAty {
}
