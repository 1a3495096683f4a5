package com.raltevo.android.vhbuildertools.crypto;

import com.raltevo.android.vhbuildertools.session.Session;

/**
 * Describes a provider by its name and session and tells whether it can be used.
 */
public interface Provider {

  /**
   * BaseProvider returns null here until setSession is called.
   */
  Session getSession();

  String getName();

  /**
   * @return whether the provider can be used
   */
  boolean isValid();
}
