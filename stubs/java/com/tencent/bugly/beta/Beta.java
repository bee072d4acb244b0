// Stand-in for Bugly Beta (com.tencent.bugly.beta, written from the callers): the upgrade service is not
// rebuilt. The served AAR's classes fail the JVM's verifier and need Tencent's server after Bugly.init.
package com.tencent.bugly.beta;

/** Upgrade checks: none is made here, so no upgrade is ever known. */
public class Beta {
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }
}
