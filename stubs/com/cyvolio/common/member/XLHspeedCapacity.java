// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.member;

/** The signed-in user's high-speed channel quota. */
public class XLHspeedCapacity {
}
