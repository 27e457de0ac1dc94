// Stand-in for Hyphenate's EMOptions (com.hyphenate.chat): options given to EMClient.init; the
// stand-in needs none.
package com.hyphenate.chat;

public class EMOptions {
}
