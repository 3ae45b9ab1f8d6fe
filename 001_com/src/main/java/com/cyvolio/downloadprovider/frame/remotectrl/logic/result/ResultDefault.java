/*
 * Concrete result that adds nothing to the base peer id.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.logic.result;

public class ResultDefault extends Result {
}
