// Stand-in for Bugly Beta's UpgradeInfo (written from the callers): what an upgrade check found.
package com.tencent.bugly.beta;

public class UpgradeInfo {
}
