// Stand-in for the Agora RTC SDK (io.agora.rtc; native, can't run here): the constants the project reads.
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
