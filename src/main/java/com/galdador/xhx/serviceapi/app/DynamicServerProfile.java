/*
 * Field layout for the JSON that DynamicServerConfigManager reads through Gson: a top-level config
 * with login settings, network settings and a restart flag. Gson matches JSON keys to these field
 * names, so renaming a field stops it from being filled.
 */
package com.galdador.xhx.serviceapi.app;

import com.dalvenix.core.util.DontProguardClass;

public class DynamicServerProfile {
    @DontProguardClass
    public class DynamicConfig{
         public LoginConfig loginconfig;
         public NetConfig appconfig;
         public boolean needRestart;
    }
    @DontProguardClass
    public  class NetConfig{
         public boolean enable;
         public String shortlinkip;
         public int shortlinkport;
         public String longlinkip;
         public int longlinkport;
         /**
          * DynamicServerConfigManager compares this value with the current one to decide whether a
          * new network config replaces it.
          */
         public String hashmd5;
         public String scheme;
         public String mobileHost;
         public String ossHost;
         public String cdnHost;
         public String oldUrl;

    }
    @DontProguardClass
    public  class LoginConfig{
         public boolean enableWX;
         public boolean enableQQ;
         public boolean enablePhone;
         public String wx;
         public String qq;
    }
}
