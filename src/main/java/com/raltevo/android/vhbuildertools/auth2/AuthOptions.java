/*
 * Declares an abstract, empty options type that Play services API descriptors accept.
 */
package com.raltevo.android.vhbuildertools.auth2;

import com.google.android.gms.common.api.Api;

public abstract class AuthOptions implements Api.ApiOptions {}
