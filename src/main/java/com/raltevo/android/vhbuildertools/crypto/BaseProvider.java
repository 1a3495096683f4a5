/*
 * Holds the name, alias, session and description shared by providers, each set after construction.
 * No setter checks its input, so any of these may stay null. Subclasses must still supply isValid
 * from Provider.
 */
package com.raltevo.android.vhbuildertools.crypto;

import com.raltevo.android.vhbuildertools.session.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base implementation for a provider. Handles the name, alias, description and session.
 */
public abstract class BaseProvider implements Provider {

  private String name;
  private String alias;
  private Session session;
  private String description;

  /**
   * Created per instance from getClass(), so log lines carry the concrete subclass name rather
   * than BaseProvider.
   */
  protected final Logger logger = LoggerFactory.getLogger(getClass());

  @Override
  public Session getSession() {
    return session;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getAlias() {
    return alias;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public void setSession(Session session) {
    this.session = session;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public String toString() {
    // Prints the class name with name and alias, e.g. name "bc" and no alias gives "...(bc|null)";
    // the description is left out.
    return getClass().getName() + "(" + name + "|" + alias + ")";
  }
}
