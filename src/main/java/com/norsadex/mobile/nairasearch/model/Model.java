/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.norsadex.mobile.nairasearch.model;

public class Model {
}
