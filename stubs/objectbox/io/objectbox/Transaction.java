// Stands in for ObjectBox's io.objectbox.Transaction on aarch64: the in-memory store needs none.
package io.objectbox;

/**
 * Has no members here, unlike ObjectBox's Transaction.
 */
public class Transaction {
}
