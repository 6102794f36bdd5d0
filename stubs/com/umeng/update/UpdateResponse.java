// Stand-in for Umeng update's answer (com.umeng.update.UpdateResponse); the app only passes it on.
package com.umeng.update;

public class UpdateResponse {
}
