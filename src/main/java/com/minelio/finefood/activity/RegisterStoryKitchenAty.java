package com.minelio.finefood.activity;

/**
 * Writes the kitchen story during the application, the same way as StoryKitchenAty, but starts
 * blank: no stored story is handed in yet.
 */
public class RegisterStoryKitchenAty extends StoryKitchenAty {
}
