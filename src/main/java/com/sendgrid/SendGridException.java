/*
 * Checked exception that carries an IOException as its cause.
 */
package com.sendgrid;

import java.io.IOException;

public class SendGridException extends Exception {
  public SendGridException(final IOException exception) {
    super(exception);
  }
}
