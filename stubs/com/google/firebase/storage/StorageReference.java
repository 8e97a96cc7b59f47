// Stand-in for Firebase Storage's StorageReference (not served here): a root reference with no
// calls made on it.
package com.google.firebase.storage;

public class StorageReference {
    StorageReference() {
    }
}
