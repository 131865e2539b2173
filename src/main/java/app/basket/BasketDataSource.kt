/*
 * Declares an empty generic interface, implemented here by BasketRepository.
 */
package app.basket

interface BasketDataSource<T> {
}
