/*
 * Names five masking modes that can be applied to a value.
 */
package com.raltevo.android.vhbuildertools.signals;

enum MaskType {
  PLAIN,
  OBFUSCATE,
  EMAIL_DOMAIN,
  ZIP,
  LENGTH
}
