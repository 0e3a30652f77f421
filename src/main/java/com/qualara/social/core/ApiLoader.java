/*
 * Creates a SocialApi by reflection from the class name in a SocialApiConfig.
 */
package com.qualara.social.core;

import android.support.annotation.NonNull;

import com.qualara.social.api.platform.SocialApi;
import com.qualara.social.api.share.SocialApiConfig;

public class ApiLoader
{

    @NonNull
    public static SocialApi createApi(@NonNull SocialApiConfig config) {

        String name = config.getClassName();


        try
        {
            Class<?> clazz = Class.forName(name);

            // Needs an accessible no-argument constructor; a missing class, a failed construction
            // or a class that is not a SocialApi all become IllegalArgumentException below.
            return (SocialApi) clazz.newInstance();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new IllegalArgumentException(String.format("can not find class: %s", name));
        }
    }
}
