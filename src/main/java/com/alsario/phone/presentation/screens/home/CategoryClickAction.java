/*
 * A no-argument click handler bound to one content section. Kinds 0 and 1 pass the section's
 * category id to the callback. Any other kind passes the whole section, for instance to a see-all
 * action.
 */
package com.alsario.phone.presentation.screens.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.alsario.phone.domain.model.ContentSection;

// Instance of Kotlin lambda class
public final class CategoryClickAction implements Function0 {

	/**
	 * kind is fixed at construction. Kinds 0 and 1 lead to the same category-id call.
	 */
	public final int kind;
	public final Function1 callback;
	public final ContentSection section;

	@Override
	public final Object invoke()
	{
		switch (kind) {
			case 0: {
				String categoryId = section.getCategoryId();
				callback.invoke(categoryId);
				return Unit.INSTANCE;
			}
			case 1: {
				String categoryId = section.getCategoryId();
				callback.invoke(categoryId);
				return Unit.INSTANCE;
			}
			default: {
				Function1 seeAllAction = callback;
				ContentSection section = this.section;
				seeAllAction.invoke(section);
				return Unit.INSTANCE;
			}
		}

	}

	public CategoryClickAction(Function1 callback, ContentSection section, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.section = section;
	}
}
