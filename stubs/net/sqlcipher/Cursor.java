// Stand-in for SQLCipher's net.sqlcipher.Cursor: the plain Android cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
