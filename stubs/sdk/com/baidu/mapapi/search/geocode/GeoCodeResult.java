// Stand-in for the Baidu map SDK (not served on Maven Central): the answer to an address lookup.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
