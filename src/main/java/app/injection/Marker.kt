package app.injection

// Marker interface
interface Marker
