package com.brivivia.android;
import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void res() { assertEquals("http://127.0.0.1:8080/?", RuntimeEnvironment.getApplication().getString(R.string.base_url)); }
}
