/*
 * Static entry that builds a NotificationViewModelFactory from the repository provider itself, not
 * a resolved repository; each call returns a new factory.
 */
package io.ralsavan.traversal.ui.notification;

import io.ralsavan.traversal.repositoriy.NotificationRepository;

import javax.inject.Provider;

public final class NotificationViewModelFactoryProvider {
    public static NotificationViewModelFactory newFactory(Provider<NotificationRepository> repositoryProvider) {
        return new NotificationViewModelFactory(repositoryProvider);
    }
}
