/*
 * Stand-in for the Baidu face SDK UI's liveness capture screen (an SDK and a camera that can't be had here):
 * the actions can't be performed here, so it captures as the face capture screen does.
 */
package com.baidu.idl.face.platform.ui;

public class FaceLivenessActivity extends FaceDetectActivity {
}
