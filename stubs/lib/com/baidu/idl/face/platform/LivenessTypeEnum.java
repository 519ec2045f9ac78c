/* Stand-in for the Baidu face SDK's liveness actions (an SDK that can't be had here): the action the app names. */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    HeadLeftOrRight
}
