/*
 * Base for response tasks built with a null context, action and request parameter.
 */
package com.lantator.influencer.event;

public abstract class NullContextTask<T> extends BaseResponseTask<T> {

	protected NullContextTask() {
		super(null);
	}

}
