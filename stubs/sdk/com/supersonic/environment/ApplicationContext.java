// Stand-in for the Supersonic (old IronSource) SDK (not served): used by the app only as a parameter type.
package com.supersonic.environment;

public class ApplicationContext {
}
