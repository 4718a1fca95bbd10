/*
 * Copies a database bundled in the assets into the app's database directory once, then opens that
 * file read-write by its path. createDataBase has to run before openDataBase, because
 * OPEN_READWRITE without a create flag makes opening a missing file throw. close releases only the
 * handle that openDataBase stored.
 */
package com.norranex.nursetabsfull;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts a database bundled in the assets in place under the app's databases, where the activities
 * open it by name with openOrCreateDatabase.
 */
public class DataBaseHelper {

	public static final String MAIN_DB_NAME = "main.sqlite";
	public static final String NOTES_DB_NAME = "notes.sqlite";

	private final Context myContext;
	private final String dbName;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context, String dbName) {
		this.myContext = context;
		this.dbName = dbName;
	}

	/**
	 * Copies the asset of this name when the app has no database of that name yet. An existing
	 * one is left alone, so saved notes survive a restart.
	 */
	public void createDataBase() throws IOException {
		// getDatabasePath gives the same file that openOrCreateDatabase resolves for this name, so
		// the copy lands where the activities look for it.
		File dbFile = myContext.getDatabasePath(dbName);
		if (dbFile.exists())
			return;

		// On a first start the databases directory may not exist yet, and FileOutputStream would
		// throw without it.
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(dbName);
		try {
			OutputStream out = new FileOutputStream(dbFile);
			try {
				byte[] buffer = new byte[8192];
				int length;
				// The asset is copied in 8 KB chunks; read returns -1 at the end of the stream,
				// which stops the loop.
				while ((length = in.read(buffer)) > 0)
					out.write(buffer, 0, length);
			} finally {
				// The nested finally blocks close the output and then the input, even when a read
				// or write throws.
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	public void close() {
		// Calling close without a prior openDataBase does nothing.
		if (myDataBase != null)
			myDataBase.close();
	}
}
