/*
 * Exception wrapping a Keycloak error message, reusing its text as the exception message.
 */
package com.raltevo.android.vhbuildertools.keycloak

class WebErrorException(
  val errorMessage: KeycloakWebLogin.KeycloakErrorMessage,
) : Exception(errorMessage.message)
