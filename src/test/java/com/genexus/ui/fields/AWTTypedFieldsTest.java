/*
 * Runs the inherited TypedFields tests after start(1) has run once.
 */
package com.genexus.ui.fields;

import org.junit.jupiter.api.BeforeAll;

class AWTTypedFieldsTest extends TypedFields
{
	@BeforeAll
	static void toolkit() throws Exception
	{
		start(1);
	}
}
