// Stands in for the maker's thread toolkit: how a domain runs a task.
package org.corebounce.threads;

public enum Exec { ASYNC, SYNC }
