/*
 * Abstracts looking up a Cursor for a Uri, so callers supply the query.
 */
package com.raltevo.android.vhbuildertools.fileaccess;

import android.database.Cursor;
import android.net.Uri;

interface CursorSource {
    Cursor query(Uri uri);
}
